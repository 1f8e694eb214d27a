/*
 * Stand-in for the GDT ad SDK's bidding interface (com.qq.e.comm.pi.IBidding); the launch
 * utilities only hand it on.
 */
package com.qq.e.comm.pi;

public interface IBidding {
}
