package com.dortavia.cfr.http;

/**
 * HttpManager holds one of these but never reads it.
 */
public class CookieHTTP {
}
