// A motion sample sent to the pose-detection app; written by hand in
// src/main/java/com/elletor/poseserver/SensorData.java.
package com.elletor.poseserver;

parcelable SensorData;
