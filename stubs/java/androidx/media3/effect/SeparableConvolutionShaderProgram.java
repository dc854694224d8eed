// Stand-in for media3-effect's SeparableConvolutionShaderProgram (not served here): type only.
package androidx.media3.effect;

public final class SeparableConvolutionShaderProgram {
    private SeparableConvolutionShaderProgram() {
    }
}
