// Stand-in for Getui push (com.igexin.sdk.message.GTCmdMessage), not served here: a command result.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
