/*
 * Extends the igexin SDK's PushService without adding any behaviour.
 */
package com.torlavex.andy.service.http;

import com.igexin.sdk.PushService;

public class MyPushService extends PushService {

}
