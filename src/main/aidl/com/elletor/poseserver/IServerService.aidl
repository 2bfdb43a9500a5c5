// The pose-detection app's service, bound by PoseClient.
package com.elletor.poseserver;

import com.elletor.poseserver.IClientCallback;
import com.elletor.poseserver.SensorData;

interface IServerService {
    void connect(String clientId, IClientCallback callback);
    void disconnect();
    void sendMessage(String message);
    void onSensorDataReceived(in SensorData data);
}
