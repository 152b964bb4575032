// Stand-in for the fastaac base library's BaseResult (com.fastaac.base, not served by any
// registry): the backend's reply envelope, parsed by Gson from the keys status, info, data,
// total and success. Written from BaseObserver, RequestObserver and the screens.
package com.fastaac.base.base;

public class BaseResult<T> {
    private int status;
    private String info;
    private T data;
    private int total;
    private boolean success;

    public BaseResult(int status, String info, boolean success) {
        this.status = status;
        this.info = info;
        this.success = success;
    }

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSuccess() {
        return success;
    }
}
