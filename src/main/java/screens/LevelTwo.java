/*
 * Builds the second level in the same way as the first, but takes its walls from
 * map_collision2.png, its book carries a different text, and its trigger goes to the game-over
 * screen instead of another level. It does not override renderBack, so the base screen draws the
 * map texture at its own size. As in the first level, the trigger fires only after every enemy is
 * dead.
 */
package screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.dorrevex.canyousee.Book;
import com.dorrevex.canyousee.Door;
import com.dorrevex.canyousee.Enemy;
import com.dorrevex.canyousee.Interactable;
import com.dorrevex.canyousee.Player;
import com.dorrevex.canyousee.TriggerArea;

import java.util.ArrayList;

import visuals.Particle;
import visuals.Torch;

public class LevelTwo extends IngameScreen {

	public LevelTwo(SeeGame game){
		super(game);
	}

	@Override
	protected void fillTriggers(){
		triggers = new Array<TriggerArea>();
		// Reaching this box once all enemies are dead ends the game.
		triggers.add(new TriggerArea(new Rectangle(1379, 93, 22, 32)){
			public void trigger(Player p, IngameScreen game){
				game.game.setScreen(game.game.gameOver);
			}
		});

	}

	protected void fillWalls() {
		// Color coding!
		System.out.println(Color.BLACK.toIntBits()+"");
		Pixmap col = new Pixmap(Gdx.files.internal("map_collision2.png"));
		for(int x = 0; x<col.getWidth(); x++){
			for(int y = 0; y<col.getHeight(); y++){
				System.out.println(col.getPixel(x, y) + "" + x +"."+ y);
				// Non-white pixels become 16 unit tiles, with the image's top row placed highest
				// in the world.
				if (col.getPixel(x, y) != Color.WHITE.toIntBits()) {
					walls.add(new Rectangle(x*16, (col.getHeight()-y-1)*16, 16, 16));
				}
			}
		}
		col.dispose();
		// Blocks fencing the level left of x 0 and from x 1600.
		walls.add(new Rectangle(-800,-400,800,800));
		walls.add(new Rectangle(1600,-400,800,800));
	}
	
	@Override
	public void fillMap() {
		map = new Texture(Gdx.files.internal("map.png"));
		walls = new ArrayList<Rectangle>();
		fillWalls();
		
		doors = new ArrayList<Door>(); 
		books = new ArrayList<Book>();
		interactables = new ArrayList<Interactable>();
		books.add(new Book(112, 96, "Klick mal durch die Gegend."));
		interactables.add(books.get(0));
		background = new Texture(Gdx.files.internal("bg.png"));
		foreground = new Texture(Gdx.files.internal("fg.png"));
		torches = new ArrayList<Torch>();
		torches.add(new Torch(100,120));
		torches.add(new Torch(640,64));	
		torches.add(new Torch(1440, 128));
		
		shapeRenderer = new ShapeRenderer();
		// Needs the player created in show to take its size.
		newRect = new Rectangle(1,1,1,1);
		this.newRect.width = player.width;
		this.newRect.height = player.height;
		
		enemies.add(new Enemy(365, 175, this));
		enemies.add(new Enemy(700, 113, this));
		enemies.add(new Enemy(1234, 140, this));
		
		this.notice("You forgot how to walk. Try pressing random Buttons. Do you hear yourself tapping around?");
		
		fillTriggers();
		
		// 100 particles are scattered around the player's start and 200 more are lined up at y 100
		// between x 300 and 900.
		for(int i=0; i<100; i++){
			particles.add(new Particle(null, player, this));
			particles.get(particles.size()-1).x += Math.random() * 400 - 200;
			particles.get(particles.size()-1).y += Math.random() * 900 - 300;
		}
		

		
		for(int i=0; i<200; i++){
			particles.add(new Particle(null, null, this));
			particles.get(particles.size()-1).x = (float) (300+Math.random() * 600);
			particles.get(particles.size()-1).y = 100;
			particles.get(particles.size()-1).prime();
		}
	}
	
	
	@Override
	public void render(float delta) {
		super.render(delta);
	}

}
