package com.valnenex.game.sdk;

/**
 * 渠道参数。小米的 id 由 XiaomiApplication 自己从 meta-data 读取，这里没有要读的项。
 */
public class DywSDKParams {
}
