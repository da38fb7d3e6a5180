package com.dalrivan.aldes.utils.bluetooth.observer;

import com.dalrivan.aldes.utils.bluetooth.cubic.data.BleDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The observers of Bluetooth disconnections, shared by the whole app.
 */
public class ObserverManager {

    private static final ObserverManager INSTANCE = new ObserverManager();

    private final List<Observer> observers = new ArrayList<>();

    public static ObserverManager getInstance() {
        return INSTANCE;
    }

    public void addObserver(Observer observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void deleteObserver(Observer observer) {
        observers.remove(observer);
    }

    public void notifyObserver(BleDevice device) {
        // A copy, so that an observer may delete itself while being told.
        for (Observer observer : new ArrayList<>(observers)) {
            observer.disConnected(device);
        }
    }
}
