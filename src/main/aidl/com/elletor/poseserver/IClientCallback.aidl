// Calls from the pose-detection app back to this app.
package com.elletor.poseserver;

interface IClientCallback {
    void onOpenGyroscope();
    void onCloseGyroscope();
    void onMessageReceived(String message);
}
