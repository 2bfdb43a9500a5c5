package com.elletor.poseserver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One motion sample sent to the pose-detection app (declared in
 * src/main/aidl/com/elletor/poseserver/SensorData.aidl): the watch's three gravity axes and its
 * gyroscope x, y and speed, in GsensorBean's units. Written in field order.
 */
public class SensorData implements Parcelable {
    public int xGravity;
    public int yGravity;
    public int zGravity;
    public int x;
    public int y;
    public int speed;

    public SensorData(int xGravity, int yGravity, int zGravity, int x, int y, int speed) {
        this.xGravity = xGravity;
        this.yGravity = yGravity;
        this.zGravity = zGravity;
        this.x = x;
        this.y = y;
        this.speed = speed;
    }

    protected SensorData(Parcel in) {
        this(in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(xGravity);
        dest.writeInt(yGravity);
        dest.writeInt(zGravity);
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeInt(speed);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SensorData> CREATOR = new Creator<SensorData>() {
        @Override
        public SensorData createFromParcel(Parcel in) {
            return new SensorData(in);
        }

        @Override
        public SensorData[] newArray(int size) {
            return new SensorData[size];
        }
    };
}
