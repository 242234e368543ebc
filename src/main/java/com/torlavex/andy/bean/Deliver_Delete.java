/*
 * Status and message are private with no accessors, so only reflection can set or read them.
 */
package com.torlavex.andy.bean;

public class Deliver_Delete
{
    private int status;
    private String msg;
}
