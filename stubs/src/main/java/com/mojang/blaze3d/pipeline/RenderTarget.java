// Stand-in for Blaze3D's RenderTarget: the size of the frame a screenshot would read.
package com.mojang.blaze3d.pipeline;

public record RenderTarget(int width, int height) {
}
