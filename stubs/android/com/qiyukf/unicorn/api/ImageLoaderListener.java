package com.qiyukf.unicorn.api;

/**
 * Stand-in for Qiyu's customer-service SDK: the listener it hands to the app's image loader. The
 * stand-in asks for no images, so nothing is ever told through it.
 */
public interface ImageLoaderListener {
}
