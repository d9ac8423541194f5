package com.drarolin.mobile;

public final class R {
}
