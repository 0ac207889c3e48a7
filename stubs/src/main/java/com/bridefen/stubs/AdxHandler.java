package com.bridefen.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Stands in for the banner's ad exchange (ADX) under /ADXManager/: the ad call
 * (adx/adCall/process) answers one placeholder creative (creativeUrl creative.png, targetUrl
 * click); any other path under it serves that creative, a grey PNG.
 */
public class AdxHandler implements HttpHandler {

	public void handle(HttpExchange exchange) throws IOException {
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/ADXManager/";
		byte[] bytes;
		if (exchange.getRequestURI().getPath().endsWith("/adx/adCall/process")) {
			bytes = ("{\"status\":\"200\",\"result\":{\"targetUrl\":\"" + base + "click\",\"creativeUrl\":\""
					+ base + "creative.png\"}}").getBytes("UTF-8");
		} else {
			BufferedImage image = new BufferedImage(640, 64, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < image.getWidth(); x++) {
				for (int y = 0; y < image.getHeight(); y++) {
					image.setRGB(x, y, 0x999999);
				}
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			bytes = png.toByteArray();
		}
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
