// Part of the in-process replacement for the IM SDK (not to be had here): see com.netease.nimlib.local.ImCloud.
package com.netease.nimlib.push.packet.symmetry;

public enum SymmetryType {
    RC4, AES, SM4
}
