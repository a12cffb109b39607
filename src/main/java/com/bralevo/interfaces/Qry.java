package com.bralevo.interfaces;

/**
 * Description: 用于数据处理
 */
public interface Qry {
    void doQuery();//暂时保留

    // 服务器处理
    void showResult(int code, Object obj);

    void isSucceed(int code, boolean isSucceed);
}
