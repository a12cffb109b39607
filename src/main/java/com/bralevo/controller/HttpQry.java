/*
 * Holds one request's description for Controller. One constructor fills the id, url and two
 * parameter maps used by the signed JSON POST. The other fills the fields for a file upload,
 * leaving both maps null.
 */
package com.bralevo.controller;

import java.io.Serializable;
import java.util.TreeMap;

import org.kymjs.kjframe.http.HttpParams;

/**
 * @Description: 通过统一的民调，统一的处理所有的业务根据不同的CDI处理不同的请求，这样能够解耦
 */
public class HttpQry implements Serializable {
    /**
     * Copied into the token broadcast and passed back with every Qry callback, letting one Qry
     * tell its requests apart.
     */
    public int id;
    public String url;
    public TreeMap<String, String> treeMap;
    /**
     * Sent in the JSON body only, without taking part in the signature.
     */
    public TreeMap<String, String> treeMapNo;
    /**
     * Neither constructor sets this, so it stays null unless assigned directly.
     */
    public String method;

    // 文件上传
    public String fileUrl;// 网络地址
    public String attachmentFile;// 路径文件
    public HttpParams params;// 封装了一套上传的网络

    // post请求
    public HttpQry(int id, String url, TreeMap<String, String> treeMap, TreeMap<String, String> treeMapNo) {
        super();
        this.id = id;
        this.url = url;
        this.treeMap = treeMap;
        this.treeMapNo = treeMapNo;
    }

    // 上传文件
    public HttpQry(int id, String url, String fileUrl, String attachmentFile, HttpParams params) {
        super();
        this.id = id;
        this.url = url;
        this.params = params;
        this.fileUrl = fileUrl;
        this.attachmentFile = attachmentFile;
    }
}
