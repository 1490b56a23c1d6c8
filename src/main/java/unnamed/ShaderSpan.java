/*
 * A character style that paints text with a shader at a fixed alpha. Each updateDrawState sets the
 * alpha on the paint and installs the shader taken from a derived value. That value is built from
 * Block with this span, so the shader is created in that block; colorState is seeded with a
 * SizeUtils value.
 */
package unnamed;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import androidx.compose.ui.graphics.ShaderBrush;

public final class ShaderSpan extends CharacterStyle implements UpdateAppearance {

    public final ShaderBrush brush;

    public final MutableStateHolder colorState;
    public final float alpha;

    public final DerivedValue shader;

    public ShaderSpan(ShaderBrush shaderBrush, float alpha) {
        this.brush = shaderBrush;
        this.alpha = alpha;
        this.colorState = WindowUtils.stateOf(new SizeUtils(9205357640488583168L));
        this.shader = WindowUtils.derivedOf(new Block(8, this));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        DerivedValue shaderValue;
        CommonUtils.setAlpha(textPaint, this.alpha);
        shaderValue = this.shader;
        textPaint.setShader((Shader) shaderValue.getValue());
    }
}
