/*
 * Gives sj four integer edge values read from a CarouselLayoutManager, with mode choosing the
 * layout. In mode 0, c is field h, d is v(), e is g minus w(), and f is 0. In any other mode, c is
 * h minus u(), d is 0, e is g, and f is x().
 */
package unnamed;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselOffsets extends sj {
    public final int mode;
    public final CarouselLayoutManager layoutManager;

    public CarouselOffsets(CarouselLayoutManager carouselLayoutManager, int mode) {
        // Mode 1 passes 0 to the superclass, and every other mode, 0 included, passes 1.
        super(mode == 1 ? 0 : 1);
        this.mode = mode;
        this.layoutManager = carouselLayoutManager;
    }

    @Override
    public final int c() {
        switch (this.mode) {
            case 0:
                return this.layoutManager.h;
            default:
                return this.layoutManager.h - this.layoutManager.u();
        }
    }

    @Override
    public final int d() {
        switch (this.mode) {
            case 0:
                return this.layoutManager.v();
            default:
                return 0;
        }
    }

    @Override
    public final int e() {
        switch (this.mode) {
            case 0:
                return this.layoutManager.g - this.layoutManager.w();
            default:
                return this.layoutManager.g;
        }
    }

    @Override
    public final int f() {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                return this.layoutManager.x();
        }
    }
}
