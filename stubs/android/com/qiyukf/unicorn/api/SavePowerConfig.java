package com.qiyukf.unicorn.api;

/**
 * Stand-in for Qiyu's customer-service SDK: power-saving settings, defaults only.
 */
public class SavePowerConfig {
}
