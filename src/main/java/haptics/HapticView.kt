/*
 * Adapts a View to HapticPerformer by turning feedback codes into platform haptic feedback on that
 * view.
 */
package haptics

import android.view.HapticFeedbackConstants
import android.view.View

public class HapticView(public val view: View) : HapticPerformer {

    /**
     * The default code plays LONG_PRESS and the alternate code plays TEXT_HANDLE_MOVE; any other
     * code produces no feedback.
     */
    public override fun performFeedback(code: Int) {
        if(HapticConstants.sameCode(code, HapticConstants.getDefaultCode())) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        } else if(HapticConstants.sameCode(code, HapticConstants.getAlternateCode())) {
            view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
        }
    }
    
}
