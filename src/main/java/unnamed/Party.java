/*
 * Holds fourteen configuration values in final fields: angle and spread, speed bounds, damping,
 * size, colour and shape lists, lifetime, fade-out flag, position, delay, rotation and emitter.
 * The constructor rejects null for five of the references through Preconditions2, and copy$default
 * derives a new instance from an old one under a bit mask. equals, hashCode and toString compare,
 * hash and print all fourteen fields. The lists are stored as given, so a caller that later
 * changes one also changes what this instance holds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Party {
    public final int angle;
    public final int spread;
    public final float speed;
    public final float maxSpeed;
    public final float damping;
    public final List size;
    public final List colors;
    public final List shapes;
    public final long timeToLive;
    public final boolean fadeOutEnabled;
    public final ActivityUtils position;
    public final int delay;
    public final Rotation rotation;
    /**
     * emitter is the only reference field the constructor does not check for null.
     */
    public final AppConfig2 emitter;

    public Party(int angle, int spread, float speed, float maxSpeed, float damping, List size, List colors, List shapes, long timeToLive, boolean fadeOutEnabled, ActivityUtils position, int delay, Rotation rotation, AppConfig2 emitter) {
        // The null checks run before any field is assigned, so a rejected argument leaves no
        // partly built object.
        Preconditions2.checkNotNull(size, "size");
        Preconditions2.checkNotNull(colors, "colors");
        Preconditions2.checkNotNull(shapes, "shapes");
        Preconditions2.checkNotNull(position, "position");
        Preconditions2.checkNotNull(rotation, "rotation");
        this.angle = angle;
        this.spread = spread;
        this.speed = speed;
        this.maxSpeed = maxSpeed;
        this.damping = damping;
        this.size = size;
        this.colors = colors;
        this.shapes = shapes;
        this.timeToLive = timeToLive;
        this.fadeOutEnabled = fadeOutEnabled;
        this.position = position;
        this.delay = delay;
        this.rotation = rotation;
        this.emitter = emitter;
    }

    /**
     * Builds a copy in which each set bit of mask keeps the value from party and each clear bit
     * takes the argument: 1 angle, 2 spread, 4 speed, 8 maxSpeed, 32 size, 64 colors, 128 shapes,
     * 256 timeToLive, 512 fadeOutEnabled, 1024 position. damping, delay, rotation and emitter are
     * always copied from party. For mask 6, spread and speed come from party and every other
     * masked field comes from the arguments.
     */
    public static Party copy$default(Party party, int spread, float speed, float maxSpeed, List size, ArrayList colors, List shapes, long timeToLive, boolean fadeOutEnabled, BetweenRange position, int mask) {
        int defaultAngle = 0;
        int newAngle;
        float newSpeed;
        float newMaxSpeed;
        List newSize;
        List newColors;
        List newShapes;
        long newTimeToLive;
        boolean newFadeOutEnabled;
        ActivityUtils newPosition;
        if ((mask & 1) != 0) {
            newAngle = party.angle;
        } else {
            // There is no angle argument, so a clear bit 1 gives an angle of 0.
            newAngle = defaultAngle;
        }
        if ((mask & 2) != 0) {
            spread = party.spread;
        }
        int newSpread = spread;
        if ((mask & 4) != 0) {
            newSpeed = party.speed;
        } else {
            newSpeed = speed;
        }
        if ((mask & 8) != 0) {
            newMaxSpeed = party.maxSpeed;
        } else {
            newMaxSpeed = maxSpeed;
        }
        float newDamping = party.damping;
        if ((mask & 32) != 0) {
            newSize = party.size;
        } else {
            newSize = size;
        }
        if ((mask & 64) != 0) {
            newColors = party.colors;
        } else {
            newColors = colors;
        }
        if ((mask & 128) != 0) {
            newShapes = party.shapes;
        } else {
            newShapes = shapes;
        }
        if ((mask & 256) != 0) {
            newTimeToLive = party.timeToLive;
        } else {
            newTimeToLive = timeToLive;
        }
        if ((mask & 512) != 0) {
            newFadeOutEnabled = party.fadeOutEnabled;
        } else {
            newFadeOutEnabled = fadeOutEnabled;
        }
        if ((mask & 1024) != 0) {
            newPosition = party.position;
        } else {
            newPosition = position;
        }
        int newDelay = party.delay;
        Rotation newRotation = party.rotation;
        AppConfig2 newEmitter = party.emitter;
        party.getClass();
        // The same null checks as the constructor run here, so a clear bit paired with a null list
        // or position throws before any Party is built.
        Preconditions2.checkNotNull(newSize, "size");
        Preconditions2.checkNotNull(newColors, "colors");
        Preconditions2.checkNotNull(newShapes, "shapes");
        Preconditions2.checkNotNull(newPosition, "position");
        Preconditions2.checkNotNull(newRotation, "rotation");
        return new Party(newAngle, newSpread, newSpeed, newMaxSpeed, newDamping, newSize, newColors, newShapes, newTimeToLive, newFadeOutEnabled, newPosition, newDelay, newRotation, newEmitter);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Party)) {
            return false;
        }
        Party party = (Party) obj;
        if (this.angle != party.angle) {
            return false;
        }
        if (this.spread != party.spread) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==,
        // which matches Float.hashCode below.
        if (Float.compare(this.speed, party.speed) != 0) {
            return false;
        }
        if (Float.compare(this.maxSpeed, party.maxSpeed) != 0) {
            return false;
        }
        if (Float.compare(this.damping, party.damping) != 0) {
            return false;
        }
        if (!Preconditions2.areEqual(this.size, party.size)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.colors, party.colors)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.shapes, party.shapes)) {
            return false;
        }
        if (this.timeToLive != party.timeToLive) {
            return false;
        }
        if (this.fadeOutEnabled != party.fadeOutEnabled) {
            return false;
        }
        if (!Preconditions2.areEqual(this.position, party.position)) {
            return false;
        }
        if (this.delay != party.delay) {
            return false;
        }
        if (!Preconditions2.areEqual(this.rotation, party.rotation)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.emitter, party.emitter)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step adds a field's hash to the running result and multiplies by 31, letting int
        // overflow wrap. With angle 90 and spread 45, the first two steps give 2790 and then (45 +
        // 2790) × 31 = 87885.
        int result = Integer.hashCode(this.angle) * 31;
        result = (Integer.hashCode(this.spread) + result) * 31;
        result = (Float.hashCode(this.speed) + result) * 31;
        result = (Float.hashCode(this.maxSpeed) + result) * 31;
        result = (Float.hashCode(this.damping) + result) * 31;
        result = (this.size.hashCode() + result) * 31;
        result = (this.colors.hashCode() + result) * 31;
        result = (this.shapes.hashCode() + result) * 31;
        result = (Long.hashCode(this.timeToLive) + result) * 31;
        // The boolean contributes 1 for true and 0 for false.
        result = (result + (this.fadeOutEnabled ? 1 : 0)) * 31;
        result = (this.position.hashCode() + result) * 31;
        result = (Integer.hashCode(this.delay) + result) * 31;
        result = (this.rotation.hashCode() + result) * 31;
        return this.emitter.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Prints every field in declaration order as name=value pairs, relying on each object's
        // own toString.
        return "Party(angle=" + this.angle + ", spread=" + this.spread + ", speed=" + this.speed + ", maxSpeed=" + this.maxSpeed + ", damping=" + this.damping + ", size=" + this.size + ", colors=" + this.colors + ", shapes=" + this.shapes + ", timeToLive=" + this.timeToLive + ", fadeOutEnabled=" + this.fadeOutEnabled + ", position=" + this.position + ", delay=" + this.delay + ", rotation=" + this.rotation + ", emitter=" + this.emitter + ")";
    }
}
