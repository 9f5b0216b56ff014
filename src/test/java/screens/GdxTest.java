package screens;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;

/**
 * Runs the game without a window: libGDX's natives and the real resource files; graphics (800x600
 * at 60 frames a second), GL (shaders compile and link) and input (the keys in held and the
 * pointer) answered by plain proxies, as they are called thousands of times a frame; audio and the
 * app are Mockito mocks.
 */
public abstract class GdxTest {
	protected final Set<Integer> held = new HashSet<Integer>();
	protected boolean touched;
	protected int touchX, touchY;
	protected SeeGame game;

	@Before
	public void startGame() {
		// The natives must be loaded before create decodes the real textures and fonts.
		GdxNativesLoader.load();
		Gdx.files = new LwjglFiles();
		final GL20 gl = answer(GL20.class, (p, m, a) -> {
			// A handle of 0 means creation failed, so every shader and program gets 1.
			if (m.getName().matches("glCreate(Shader|Program)")) return 1;
			// Writing 1 makes compile and link report success; other queries leave the buffer at
			// 0.
			if (m.getName().matches("glGet(Shader|Program)iv") && ((Integer) a[1] == GL20.GL_COMPILE_STATUS || (Integer) a[1] == GL20.GL_LINK_STATUS)) {
				((IntBuffer) a[2]).put(0, 1);
			}
			return null;
		});
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = answer(Graphics.class, (p, m, a) -> {
			switch (m.getName()) {
			// Each render is one frame at 60 a second, so 60 frames are one second of game time.
			case "getDeltaTime": return 1 / 60f;
			case "getWidth": return 800;
			case "getHeight": return 600;
			case "isGL20Available": return true;
			case "getGL20": case "getGLCommon": return gl;
			default: return null;
			}
		});
		Gdx.input = answer(Input.class, (p, m, a) -> {
			switch (m.getName()) {
			// The boxed key is an Integer, so it matches the Integers in held.
			case "isKeyPressed": return held.contains(a[0]);
			case "isTouched": return touched;
			case "getX": return touchX;
			case "getY": return touchY;
			default: return null;
			}
		});
		Gdx.audio = mock(Audio.class);
		// Each call gets a fresh mock, so the intro and the loop can be verified apart.
		when(Gdx.audio.newMusic(any(FileHandle.class))).thenAnswer(i -> mock(Music.class));
		Gdx.app = mock(Application.class);
		game = new SeeGame();
		game.create();
	}

	/** A proxy of the type that gives the handler's answer, or 0, false or null where it has none. */
	@SuppressWarnings("unchecked")
	private static <T> T answer(Class<T> type, InvocationHandler handler) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
			Object r = handler.invoke(p, m, a);
			// A proxy that returns null for a primitive throws NullPointerException, so the
			// default comes from a one-element array instead: 0 for int, 0f for float, false for
			// boolean.
			boolean zero = r == null && m.getReturnType().isPrimitive() && m.getReturnType() != void.class;
			return zero ? Array.get(Array.newInstance(m.getReturnType(), 1), 0) : r;
		});
	}

	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			game.render();
		}
	}

	/** Holds the key for one frame, then lets it go for one. */
	protected void press(int key) {
		held.add(key);
		frames(1);
		// The release frame lets the game see the key go up, so the next press counts as new.
		held.remove(key);
		frames(1);
	}
}
