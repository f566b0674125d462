package com.dalvilix.wd.bean;

/**
 * 移动数据
 */
public class MobileData {
}
