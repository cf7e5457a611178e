package cooper.framework;

// Screen class
// extended by each subclass, protects certain methods, game instance
public abstract class Screen 
{
    protected final Game game;
    public final int id;

    /**
     * game and id are final and fixed at construction. onBackPressed does nothing unless a
     * subclass overrides it.
     */
    public Screen(Game game, int id) {
        this.id = id;
        this.game = game;
    }

    public abstract void update(float deltaTime);

    public abstract void present(float deltaTime);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();

    public void onBackPressed()
    {
    }
}
