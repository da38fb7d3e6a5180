// Stand-in for MaterialShowcaseView: the delay and mask colour a sequence gives the showcases it builds.
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {
    long delay;
    Integer maskColor;

    /** Milliseconds before each showcase appears. */
    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }
}
