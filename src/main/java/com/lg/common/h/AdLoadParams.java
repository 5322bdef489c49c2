package com.lg.common.h;


public class AdLoadParams {
}
