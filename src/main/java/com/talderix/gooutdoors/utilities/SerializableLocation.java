/*
 * Immutable latitude and longitude pair that works with Java serialization and compares by value.
 */
package com.talderix.gooutdoors.utilities;

import java.io.Serializable;

public final class SerializableLocation implements Serializable {
    public final double latitude;
    public final double longitude;

    public SerializableLocation(double d, double d2) {
        latitude = d;
        longitude = d2;
    }

    @Override
    public String toString() {
        return "SerializableLocation(latitude=" + latitude + ", longitude=" + longitude + ")";
    }

    @Override
    public int hashCode() {
        // Computed as 31 * hash(latitude) + hash(longitude), so swapping the two coordinates
        // usually changes the hash.
        return (Double.hashCode(latitude) * 31) + Double.hashCode(longitude);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SerializableLocation)) {
            return false;
        }
        SerializableLocation serializableLocation = (SerializableLocation) obj;
        // Double.compare counts NaN equal to NaN and 0.0 unequal to -0.0, which matches
        // Double.hashCode, so equal objects hash alike.
        return Double.compare(latitude, serializableLocation.latitude) == 0 && Double.compare(longitude, serializableLocation.longitude) == 0;
    }
}
