/*
 * Stand-in for OkGo's cache modes: DEFAULT follows HTTP's own rules, with no cache of OkGo's.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT
}
