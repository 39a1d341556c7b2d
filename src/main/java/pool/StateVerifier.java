/*
 * Tracks whether a pooled object has been released, so code can call throwIfReleased to reject use
 * after release; ResettingPool sets the flag on acquire and release.
 */
package pool;

//防止泄漏的公共方法
public abstract class StateVerifier {

    //默认返回一个DebugStateVerifier
    public static StateVerifier create() {
        return new StateVerifier.DebugStateVerifier();
    }

    public abstract void setReleased(boolean released);

    public abstract void throwIfReleased();

    //记录释放状态
    public static class DebugStateVerifier extends StateVerifier {
        /**
         * Declared volatile so that a release on one thread is seen by throwIfReleased on another.
         */
        public volatile boolean released;

        @Override
        public void setReleased(boolean released) {
            this.released = released;
        }

        @Override
        public void throwIfReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }

}
