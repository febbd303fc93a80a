package com.app.szl.adapter;

/**
 * 搜索页最近搜索适配器（搜索页只声明，未使用）。
 */
public class LatelyAdapter {
}
