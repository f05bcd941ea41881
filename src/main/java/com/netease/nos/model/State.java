/*
 * Ordinals 0 to 3, in declared order, are what toJson sends.
 */
package com.netease.nos.model;

enum State {
    uploading,
    uploadOK,
    uploadFail,
    uploadCancel
}
