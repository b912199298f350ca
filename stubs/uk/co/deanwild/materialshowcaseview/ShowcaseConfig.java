/*
 * Small replacement for the showcase library that the notes screen's first-open tour uses; no
 * registry here serves it. Written from the app's calls: the delay between two items of a tour.
 */
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {
    private long delay;

    public void setDelay(long delay) {
        this.delay = delay;
    }

    long getDelay() {
        return delay;
    }
}
