/*
 * Represents a subtitle time as separate hour, minute, second and millisecond fields, built either
 * from those parts or by splitting a millisecond count. Totals and ordering recombine the fields
 * using the fixed 3600000, 60000 and 1000 ms factors. toString prints the fields as HH:MM:SS.mmm.
 */
package app.subtitle.model;

public class Timestamp implements Comparable<Timestamp> {
    public int hours;
    public int minutes;
    public int seconds;
    public int millis;
    public final int hourMillis ;
    public final int minuteMillis ;
    public final int secondMillis ;

    public Timestamp(int hours, int minutes, int seconds, int millis) {
        hourMillis    = 3600000;
        minuteMillis  = 60000;
        secondMillis  = 1000;
        setHours(hours);
        setMinutes(minutes);
        setSeconds(seconds);
        setMillis(millis);
    }

    public Timestamp(long ms) {
        hourMillis    = 3600000;
        minuteMillis  = 60000;
        secondMillis  = 1000;
        // Each field takes what is left after the larger units are subtracted: 3723004 ms gives 1
        // h, 2 min, 3 s, 4 ms. Division truncates toward zero, so -1 ms gives millis -1.
        this.hours = (int) (ms / hourMillis);
        this.minutes = (int) ((ms - ((long) (hourMillis * this.hours))) / minuteMillis);
        this.seconds = (int) ((ms - ((long) ((hourMillis * this.hours) + (minuteMillis * this.minutes)))) / secondMillis);
        this.millis = (int) ((ms - ((long) ((hourMillis * this.hours) + (minuteMillis * this.minutes) + (secondMillis * this.seconds)))));
    }

    public String toString() {
        return String.format("%02d:%02d:%02d.%03d", new Object[]{Integer.valueOf(this.hours), Integer.valueOf(this.minutes), Integer.valueOf(this.seconds), Integer.valueOf(this.millis)});
    }

    public int compareTo( Timestamp o) {
        // Compares by total milliseconds, so 00:01:30.000 equals a timestamp built as 0 h, 0 min,
        // 90 s even though their fields differ.
        return totalMillis() == o.totalMillis() ? 0 : totalMillis() > o.totalMillis() ? 1 : -1;
    }

    public int getHours() {
        return this.hours;
    }

    public int getMillis() {
        return this.millis;
    }

    public int getMinutes() {
        return this.minutes;
    }

    public int getSeconds() {
        return this.seconds;
    }

    public long totalMillis() {
        return getHours() * hourMillis + getMinutes() * minuteMillis + getSeconds() * secondMillis + getMillis();
    }

    public boolean isValid() {
        // Only signs are checked, so a minute value of 75 still counts as valid.
        if (this.hours >= 0 && this.minutes >= 0 && this.seconds >= 0 && this.millis >= 0) {
            return true;
        }
        return false;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public void setMillis(int millis) {
        this.millis = millis;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }
}
