package com.bralevo.db;

import android.content.Context;

import java.util.ArrayList;

public class DBUtils {

    public static void copyDate(Context context, String tabName) {
    }

    /**
     * 获得字符串Sql
     *
     * @param fieldName 列数
     * @param key       值
     */
    public static String strToSql(String fieldName, String key) {
        return fieldName + "=" + toSqlLiteral(key);
    }

    /**
     * 随机获得数据
     *
     * @param fieldName 列数
     * @param key       值
     * @param number    条数
     */
    public static String strToSqlRandom(String fieldName, String key, int number) {
        return fieldName + "=" + toSqlLiteral(key) + "order by RANDOM() limit " + number;
    }

    /**
     * 随机排序获得数据
     *
     * @param fieldName 列数
     * @param key       值
     */
    public static String strToSqlRandom(String fieldName, String key) {
        return fieldName + "=" + toSqlLiteral(key) + "order by RANDOM(*)";
    }

    /**
     * 获得字符串Sql
     *
     * @param fieldName1 列数
     * @param key1       值
     * @return fieldName='key'
     */
    public static String listToSql(ArrayList<String> fieldName1, ArrayList<String> key1) {
        int size = fieldName1.size();
        StringBuffer mStringBuffer = new StringBuffer();
        for (int i = 0; i < size; i++) {
            if (i < (size - 1)) {
                mStringBuffer.append(fieldName1.get(i) + "=" + toSqlLiteral(key1.get(i)) + " and ");
            } else {
                mStringBuffer.append(fieldName1.get(i) + "=" + toSqlLiteral(key1.get(i)));
            }
        }
        System.out.println(mStringBuffer.toString() + "~~~~~~~~~~~~~~");
        return mStringBuffer.toString();
    }

    private static String toSqlLiteral(String key) {
        return "'" + String.valueOf(key).replace("'", "''") + "'";
    }
}
