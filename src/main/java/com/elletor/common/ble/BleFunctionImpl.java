package com.elletor.common.ble;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.elletor.common.bean.GsensorBean;
import com.elletor.common.bean.SportGameRecordItemBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's BLE functions, reached through BleCommander: the watch's connection state and its
 * listeners, motion samples and their listeners, opening a game and the connect dialog. The
 * implementation stores each new state with setConnected and tells the listeners held here.
 * Written in Java so that Kotlin callers may read both isConnected() and isConnected.
 */
public abstract class BleFunctionImpl {

    /** Listener lists that may change while a sample or state is being handed out. */
    protected final List<OnBleConnectListener> connectListeners = new CopyOnWriteArrayList<>();
    protected final List<onSensorDataListener> onSensorDataListener = new CopyOnWriteArrayList<>();

    /** The connected watch's name, for the implementation to set; empty when it has none. */
    protected volatile String deviceName = "";

    private volatile boolean connected = false;

    /** Ties the BLE work to the app's main screen. */
    public abstract void registerLife(LifecycleOwner lifecycleOwner);

    public abstract void initBle(Context context);

    public abstract void requestVibrate();

    /** The watch connected or disconnected. */
    public abstract void connectState(boolean connect);

    /** A motion sample arrived. */
    public abstract void sensorData(GsensorBean gsensorBean);

    /** Starts (true) or stops (false) the watch's motion samples. */
    public abstract void openSensor(boolean open);

    public abstract void startSport();

    public abstract void closeGame();

    /** Ends a game and works out its sport record. */
    public abstract void requestCal();

    /** Runs the checks before a game and tells listener when it may start. */
    public abstract void openGame(Context context, OnOpenGameListener listener);

    /** Shows the watch's connection state in a dialog. */
    public abstract void openConnectDia(Context context);

    /** A game's sport record; an implementation overrides this to keep it. */
    public void sportRecordDetail(SportGameRecordItemBean record) {
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /** A listener is added once, however often this is called with it. */
    public void addConnectListener(OnBleConnectListener listener) {
        if (!connectListeners.contains(listener)) connectListeners.add(listener);
    }

    /** The listener is removed again when owner is destroyed. */
    public void addConnectListener(OnBleConnectListener listener, LifecycleOwner owner) {
        addConnectListener(listener);
        onDestroy(owner, () -> removeConnectListener(listener));
    }

    public void removeConnectListener(OnBleConnectListener listener) {
        connectListeners.remove(listener);
    }

    /** A listener is added once, however often this is called with it. */
    public void addSensorDataListener(onSensorDataListener listener) {
        if (!onSensorDataListener.contains(listener)) onSensorDataListener.add(listener);
    }

    /** The listener is removed again when owner is destroyed. */
    public void addSensorDataListener(onSensorDataListener listener, LifecycleOwner owner) {
        addSensorDataListener(listener);
        onDestroy(owner, () -> removeSensorDataListener(listener));
    }

    public void removeSensorDataListener(onSensorDataListener listener) {
        onSensorDataListener.remove(listener);
    }

    private static void onDestroy(LifecycleOwner owner, Runnable action) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) action.run();
        });
    }
}
