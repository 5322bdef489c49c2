/*
 * Empty parameter type that AdManager.startAd passes unchanged to the registered loader.
 */
package com.lg.common.ad;


public class AdLoadParams {
}
