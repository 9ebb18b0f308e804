package com.work.bike.data;

/**
 * State of the ride in progress: elapsed time, distance, speeds, the last fix and the satellite
 * count. Distances are metres, speeds km/h, time milliseconds.
 */
public class GpsData {

    /** Told whenever the location service has added to this ride. */
    public interface OnGpsServiceUpdate {
        void update();
    }

    private final OnGpsServiceUpdate onGpsServiceUpdate;
    private boolean isRunning;
    /** Set when a ride (re)starts, so the next fix only seeds the previous point. */
    private boolean isFirstTime;
    private long time;
    private double distance;
    private double maxSpeed;
    private double lastLatitude;
    private double lastLongitude;
    private int satelliteUsed;

    public GpsData(OnGpsServiceUpdate onGpsServiceUpdate) {
        this.onGpsServiceUpdate = onGpsServiceUpdate;
    }

    public void update() {
        if (onGpsServiceUpdate != null) onGpsServiceUpdate.update();
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setRunning(boolean running) {
        isRunning = running;
    }

    public boolean isFirstTime() {
        return isFirstTime;
    }

    public void setFirstTime(boolean firstTime) {
        isFirstTime = firstTime;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public double getDistance() {
        return distance;
    }

    public void addDistance(double distance) {
        this.distance += distance;
    }

    /** The speed now; the highest one given becomes the max speed. */
    public void setCurSpeed(double curSpeed) {
        if (curSpeed > maxSpeed) maxSpeed = curSpeed;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    /** Distance over elapsed time in km/h: metres per millisecond times 3600. 0 before any time. */
    public double getAverageSpeed() {
        return time > 0 ? distance / time * 3600 : 0;
    }

    public double getLastLatitude() {
        return lastLatitude;
    }

    public void setLastLatitude(double lastLatitude) {
        this.lastLatitude = lastLatitude;
    }

    public double getLastLongitude() {
        return lastLongitude;
    }

    public void setLastLongitude(double lastLongitude) {
        this.lastLongitude = lastLongitude;
    }

    public int getSatelliteUsed() {
        return satelliteUsed;
    }

    public void setSatelliteUsed(int satelliteUsed) {
        this.satelliteUsed = satelliteUsed;
    }
}
