package zone;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.threeten.bp.jdk8.Jdk8Methods;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

/**
 * The rules defining how the zone offset varies for a single time-zone.
 * <p>
 * The rules model all the historic and future transitions for a time-zone.
 * {@link ZoneOffsetTransition} is used for known transitions, typically historic.
 * {@link ZoneOffsetTransitionRule} is used for future transitions that follow
 * a pattern, typically based on the flow of the seasons.
 * <p>
 * In most cases, the standard and wall offsets are the same for all the transitions
 * in the ranges. However, this is not guaranteed and differing offsets can occur.
 * The {@link #getOffset(Instant)} and {@link #getValidOffsets(LocalDateTime)} methods
 * accomodate this by using the standard and wall offset applicable at the time.
 * <p>
 * The supplied constructor does not validate the input.
 */
public final class StandardZoneRules extends ZoneRules implements Serializable {

    /**
     * The standard transitions in packed UTC epoch seconds.
     */
    public final long[] standardTransitions;
    /**
     * The standard offsets.
     */
    public final ZoneOffset[] standardOffsets;
    /**
     * The transitions between wall offsets (epoch seconds).
     */
    public final long[] transitions;
    /**
     * The wall offsets.
     */
    public final ZoneOffset[] wallOffsets;
    /**
     * The last year rules.
     */
    public final ZoneOffsetTransitionRule[] lastRules;
    /**
     * The map of recently used data.
     */
    public final ConcurrentMap<Integer, ZoneOffsetTransition[]> lastRulesAndDatestMap =
        new ConcurrentHashMap<>();
    /**
     * A list of transitions between wall offsets.
     * <p>
     * This exists to avoid having to perform any calculations involving local date-times.
     * It contains pairs of LocalDateTime objects, one before the transition,
     * and one at or after the transition.
     */
    public final LocalDateTime[] savingsLocalTransitions;

    /**
     * Constructor.
     *
     * @param standardTransitions  the standard transitions, not null
     * @param standardOffsets  the standard offsets, not null
     * @param savingsInstantTransitions  the wall-offset transitions, not null
     * @param wallOffsets  the wall offsets, not null
     * @param lastRules  the recurring last rules, not null
     */
    public StandardZoneRules(
            long[] standardTransitions,
            ZoneOffset[] standardOffsets,
            long[] savingsInstantTransitions,
            ZoneOffset[] wallOffsets,
            ZoneOffsetTransitionRule[] lastRules) {
        // The arrays are stored as given, not copied, and the fields are public, so nothing may
        // modify them after construction.
        this.standardTransitions = standardTransitions;
        this.standardOffsets = standardOffsets;
        this.transitions = savingsInstantTransitions;
        this.wallOffsets = wallOffsets;
        this.lastRules = lastRules;

        // convert the instant-based savings to local ones
        List<LocalDateTime> localTransitionList = new ArrayList<>();
        // Requires wallOffsets.length == savingsInstantTransitions.length + 1, because offset i +
        // 1 is read for transition i. The same one-longer rule holds for standardOffsets, which
        // getStandardOffset reads at index + 1.
        for (int i = 0; i < savingsInstantTransitions.length; i++) {
            ZoneOffset before = wallOffsets[i];
            ZoneOffset after = wallOffsets[i + 1];
            ZoneOffsetTransition trans = new ZoneOffsetTransition(savingsInstantTransitions[i], before, after);
            // Each transition adds two local date-times in ascending order. A gap stores (before,
            // after); an overlap stores (after, before), because there the after time is the
            // earlier one. This keeps the array sorted for binary search, with the even entry
            // opening each window and the odd entry closing it.
            if (trans.isGap()) {
                localTransitionList.add(trans.getDateTimeBefore());
                localTransitionList.add(trans.getDateTimeAfter());
            } else {
                localTransitionList.add(trans.getDateTimeAfter());
                localTransitionList.add(trans.getDateTimeBefore());
            }
        }
        savingsLocalTransitions = localTransitionList.toArray(new LocalDateTime[localTransitionList.size()]);
    }

    /**
     * Reads the state from the stream.
     *
     * @param in  the input stream, not null
     * @return the created object, not null
     * @throws IOException if an error occurs
     */
    public static StandardZoneRules read(DataInput in) throws IOException {
        // Fields are read in exactly the order writeRules writes them, and each offsets array is
        // one longer than its transitions array.
        int stdSize = in.readInt();
        long[] stdTrans = new long[stdSize];
        for (int i = 0; i < stdSize; i++) {
            stdTrans[i] = SerializationProxy.readEpochSecond(in);
        }

        ZoneOffset[] stdOffsets = new ZoneOffset[stdSize + 1];
        for (int i = 0; i < stdOffsets.length; i++) {
            stdOffsets[i] = SerializationProxy.readOffset(in);
        }

        int savSize = in.readInt();
        long[] savTrans = new long[savSize];
        for (int i = 0; i < savSize; i++) {
            savTrans[i] = SerializationProxy.readEpochSecond(in);
        }

        ZoneOffset[] wallOffsets = new ZoneOffset[savSize + 1];
        for (int i = 0; i < wallOffsets.length; i++) {
            wallOffsets[i] = SerializationProxy.readOffset(in);
        }

        // The rule count is a single signed byte, so at most 127 rules round-trip.
        int ruleSize = in.readByte();
        ZoneOffsetTransitionRule[] rules = new ZoneOffsetTransitionRule[ruleSize];
        for (int i = 0; i < ruleSize; i++) {
            rules[i] = ZoneOffsetTransitionRule.read(in);
        }

        return new StandardZoneRules(stdTrans, stdOffsets, savTrans, wallOffsets, rules);
    }

    /**
     * Writes the state to the stream.
     *
     * @param out  the output stream, not null
     * @throws IOException if an error occurs
     */
    public void writeRules(DataOutput out) throws IOException {
        out.writeInt(standardTransitions.length);
        for (long trans : standardTransitions) {
            SerializationProxy.writeEpochSecond(trans, out);
        }
        for (ZoneOffset offset : standardOffsets) {
            SerializationProxy.writeOffset(offset, out);
        }
        out.writeInt(transitions.length);
        for (long trans : transitions) {
            SerializationProxy.writeEpochSecond(trans, out);
        }
        for (ZoneOffset offset : wallOffsets) {
            SerializationProxy.writeOffset(offset, out);
        }
        out.writeByte(lastRules.length);
        for (ZoneOffsetTransitionRule rule : lastRules) {
            rule.write(out);
        }
    }

    /**
     * Replaces this object with a serialization proxy.
     *
     * @return the created object, not null
     */
    private Object writeReplace() {
        // Type 1 must match the StandardZoneRules case in SerializationProxy.readTyped and
        // writeTyped.
        return new SerializationProxy((byte) 1, this);
    }

    /**
     * Gets the offset applicable at the specified instant in these rules.
     * <p>
     * The mapping from an instant to an offset is simple, there is only
     * one valid offset for each instant.
     * This method returns that offset.
     *
     * @param instant  the instant to find the offset information for, not null
     * @return the offset, not null
     */
    @Override
    public ZoneOffset getOffset(Instant instant) {
        long epochSec = instant.getEpochSecond();

        // check if using last rules
        if (lastRules.length > 0 &&
                (transitions.length == 0 || epochSec > transitions[transitions.length - 1])) {
            // The year comes from the last wall offset. The first transition of that year still
            // ahead of the instant supplies its before offset; if none is ahead, the last one's
            // after offset applies. localTransition is never null here, because lastRules is
            // non-empty.
            ZoneOffsetTransition[] localTransitionArray = findTransitions(
                    toYear(epochSec, wallOffsets[wallOffsets.length - 1]));
            ZoneOffsetTransition localTransition = null;
            for (int i = 0; i < localTransitionArray.length; i++) {
                localTransition = localTransitionArray[i];
                if (epochSec < localTransition.toEpochSecond()) {
                    return localTransition.getOffsetBefore();
                }
            }
            return localTransition.getOffsetAfter();
        }

        // using historic rules
        int index = Arrays.binarySearch(transitions, epochSec);
        // A miss returns -(insertion point) - 1, so index becomes the last transition at or before
        // the instant, or -1 before the first one. Example with transitions [100, 200]: 150 gives
        // -2, then 0, so wallOffsets[1]; 50 gives wallOffsets[0]; exactly 200 gives
        // wallOffsets[2], since the new offset applies from the transition instant on.
        if (index < 0) {
            // switch negative insert position to start of matched range
            index = -index - 2;
        }
        return wallOffsets[index + 1];
    }

    @Override
    public ZoneOffsetTransition getTransition(LocalDateTime localDateTime) {
        Object info = getOffsetInfo(localDateTime);
        return (info instanceof ZoneOffsetTransition ? (ZoneOffsetTransition) info : null);
    }

    @Override
    public List<ZoneOffset> getValidOffsets(LocalDateTime localDateTime) {
        Object info = getOffsetInfo(localDateTime);
        if (info instanceof ZoneOffsetTransition) {
            return ((ZoneOffsetTransition) info).getValidOffsets();
        }
        return Collections.singletonList((ZoneOffset) info);
    }

    @Override
    public boolean isValidOffset(LocalDateTime localDateTime, ZoneOffset offset) {
        return getValidOffsets(localDateTime).contains(offset);
    }

    /**
     * Gets the offset information for the local date-time.
     *
     * @param dt  the date-time, not null
     * @return the offset, or the transition if the date-time is in a gap or overlap
     */
    public final Object getOffsetInfo(LocalDateTime dt) {
        // check if using last rules
        if (lastRules.length > 0 &&
                (savingsLocalTransitions.length == 0 || dt.isAfter(savingsLocalTransitions[savingsLocalTransitions.length - 1]))) {
            // For rule years, returns at the first transition that dt falls in or before. A
            // non-empty lastRules keeps info from being null.
            ZoneOffsetTransition[] transArray = findTransitions(dt.getYear());
            Object info = null;
            for (ZoneOffsetTransition trans : transArray) {
                info = findOffset(dt, trans);
                if (info instanceof ZoneOffsetTransition || info.equals(trans.getOffsetBefore())) {
                    return info;
                }
            }
            return info;  // the result for the last transition of the year
        }

        // using historic rules
        int index = Arrays.binarySearch(savingsLocalTransitions, dt);
        // -1 means dt precedes every local transition.
        if (index == -1) {
            // before first transition
            return wallOffsets[0];
        }
        // An exact hit on a window start has an even index, so each window includes its start and
        // excludes its end. Where two neighbouring entries are equal, the later one is used.
        if (index < 0) {
            // switch negative insert position to start of matched range
            index = -index - 2;
        } else if (index < savingsLocalTransitions.length - 1 &&
                savingsLocalTransitions[index].equals(savingsLocalTransitions[index + 1])) {
            // handle overlap immediately after transition
            index++;
        }
        // An even index means dt is inside the window of transition index / 2, whose offsets are
        // wallOffsets[index / 2] and wallOffsets[index / 2 + 1]. An odd index means dt lies after
        // that transition and before the next.
        if ((index & 1) == 0) {
            // gap or overlap
            LocalDateTime dtBefore = savingsLocalTransitions[index];
            LocalDateTime dtAfter = savingsLocalTransitions[index + 1];
            ZoneOffset offsetBefore = wallOffsets[index / 2];
            ZoneOffset offsetAfter = wallOffsets[index / 2 + 1];
            // Both branches pass the entry the constructor took from getDateTimeBefore(): the
            // first of a gap pair and the second of an overlap pair.
            if (offsetAfter.getTotalSeconds() > offsetBefore.getTotalSeconds()) {
                // gap
                return new ZoneOffsetTransition(dtBefore, offsetBefore, offsetAfter);
            } else {
                // overlap
                return new ZoneOffsetTransition(dtAfter, offsetBefore, offsetAfter);
            }
        } else {
            // normal (neither gap or overlap)
            return wallOffsets[index / 2 + 1];
        }
    }

    /**
     * Finds the offset info for a local date-time and transition.
     *
     * @param dt  the date-time, not null
     * @param trans  the transition, not null
     * @return the offset info, not null
     */
    public final Object findOffset(LocalDateTime dt, ZoneOffsetTransition trans) {
        // In a gap, dt before the local start gets the old offset, dt in [before, after) gets the
        // transition itself, and later dt gets the new offset. In an overlap the after time is
        // earlier than the before time. Example, with clocks going back from 03:00 to 02:00: 01:30
        // gets the before offset, 02:30 gets the transition, and 03:00 gets the after offset.
        LocalDateTime localTransition = trans.getDateTimeBefore();
        if (trans.isGap()) {
            if (dt.isBefore(localTransition)) {
                return trans.getOffsetBefore();
            }
            if (dt.isBefore(trans.getDateTimeAfter())) {
                return trans;
            } else {
                return trans.getOffsetAfter();
            }
        } else {
            if (dt.isBefore(localTransition) == false) {
                return trans.getOffsetAfter();
            }
            if (dt.isBefore(trans.getDateTimeAfter())) {
                return trans.getOffsetBefore();
            } else {
                return trans;
            }
        }
    }

    /**
     * Gets the year for the specified epoch seconds and offset.
     *
     * @param epochSecond  the epoch second
     * @param offset  the offset
     * @return the year
     */
    public final int toYear(long epochSecond, ZoneOffset offset) {
        // overflow-safe accurate calculation
        long adjustedEpochSecond = epochSecond + offset.getTotalSeconds();
        // The offset is added first, so the year is the local one. floorDiv rounds negative
        // seconds down, so -1 maps to day -1, the last day of 1969.
        long adjustedEpochDay = Jdk8Methods.floorDiv(adjustedEpochSecond, 24L * 60 * 60);
        return LocalDate.ofEpochDay(adjustedEpochDay).getYear();
    }

    /**
     * Finds the most appropriate transitions for the year.
     *
     * @param year  the year
     * @return the transitions for the year, not null
     */
    public final ZoneOffsetTransition[] findTransitions(int year) {
        // Cached arrays are shared between callers and must not be modified.
        ZoneOffsetTransition[] result = lastRulesAndDatestMap.get(Integer.valueOf(year));
        if (result != null) {
            return result;
        }
        ZoneOffsetTransitionRule[] ruleArray = lastRules;
        result = new ZoneOffsetTransition[ruleArray.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = ruleArray[i].createTransition(year);
        }
        // Only years before 2100 are cached; later ones are rebuilt on every call. putIfAbsent
        // keeps the first of two concurrent results, and both are built from the same rules.
        if (year < 2100) {  // filter out years too far in the future
            lastRulesAndDatestMap.putIfAbsent(year, result);
        }
        return result;
    }

    /**
     * The standard-offset counterpart of the historic search in getOffset, with the same index
     * arithmetic. lastRules are not consulted.
     */
    public ZoneOffset getStandardOffset(Instant instant) {
        long epochSec = instant.getEpochSecond();
        int index = Arrays.binarySearch(standardTransitions, epochSec);
        if (index < 0) {
            // switch negative insert position to start of matched range
            index = -index - 2;
        }
        return standardOffsets[index + 1];
    }

    @Override
    public boolean isDaylightSavings(Instant instant) {
        // True whenever the wall offset differs from the standard offset, in either direction.
        return (getStandardOffset(instant).equals(getOffset(instant)) == false);
    }

    @Override
    public boolean isFixedOffset() {
        // wallOffsets[0] and standardOffsets[0] always exist, since each array is one longer than
        // its transitions array.
        return transitions.length == 0 && lastRules.length == 0 && wallOffsets[0].equals(standardOffsets[0]);
    }

    @Override
    public boolean equals(Object otherRules) {
        if (this == otherRules) {
            return true;
        }
        if (otherRules instanceof StandardZoneRules) {
            StandardZoneRules other = (StandardZoneRules) otherRules;
            // The cache map and savingsLocalTransitions are left out of the comparison, because
            // both are derived from the compared fields.
            return Arrays.equals(standardTransitions, other.standardTransitions) &&
                    Arrays.equals(standardOffsets, other.standardOffsets) &&
                    Arrays.equals(transitions, other.transitions) &&
                    Arrays.equals(wallOffsets, other.wallOffsets) &&
                    Arrays.equals(lastRules, other.lastRules);
        }
        if (otherRules instanceof ZoneRules.Fixed) {
            // A Fixed rules object is equal only if these rules never change offset and agree with
            // it at the epoch.
            return isFixedOffset() && getOffset(Instant.EPOCH).equals(((ZoneRules.Fixed) otherRules).getOffset(Instant.EPOCH));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same five arrays that the StandardZoneRules branch of equals compares.
        return Arrays.hashCode(standardTransitions) ^
                Arrays.hashCode(standardOffsets) ^
                Arrays.hashCode(transitions) ^
                Arrays.hashCode(wallOffsets) ^
                Arrays.hashCode(lastRules);
    }

    @Override
    public String toString() {
        // Reports only the last standard offset.
        return "StandardZoneRules[currentStandardOffset=" + standardOffsets[standardOffsets.length - 1] + "]";
    }

}
