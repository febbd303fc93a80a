package com.qiyukf.unicorn.api;

/**
 * Stand-in for Qiyu's customer-service SDK: notification settings, defaults only.
 */
public class StatusBarNotificationConfig {
}
