package com.zalrirel.common;

public final class R {

    private R() {
    }
}
