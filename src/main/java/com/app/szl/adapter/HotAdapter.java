package com.app.szl.adapter;

/**
 * 搜索页热门关键字适配器（搜索页只声明，未使用）。
 */
public class HotAdapter {
}
