package com.telmerel.magazine.server;

// Stand-in for the app's backend (stubs/server): an answer with an errno other than "0".

class ApiError extends Exception {
    final String errno;
    final String errmsg;

    ApiError(String errno, String errmsg) {
        super(errno + " " + errmsg);
        this.errno = errno;
        this.errmsg = errmsg;
    }
}
