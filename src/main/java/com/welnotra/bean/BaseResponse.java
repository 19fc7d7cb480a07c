/*
 * Generic reply wrapper; isSuccess is true only when code equals "1000".
 */
package com.welnotra.bean;

public class BaseResponse <T>{

    private String code;
    private String message;
    private T data;

    public Boolean isSuccess(){
         return "1000".equals(code)?true:false;
    }

}
