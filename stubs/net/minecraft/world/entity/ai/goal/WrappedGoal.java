// Stand-in for Minecraft's WrappedGoal, written from PillagerControl's calls.
package net.minecraft.world.entity.ai.goal;

/**
 * start and stop always call through to the goal, while Minecraft's skip a repeated call.
 */
public class WrappedGoal {
  private final int priority;
  private final Goal goal;
  private boolean running;

  public WrappedGoal(int priority, Goal goal) {
    this.priority = priority;
    this.goal = goal;
  }

  public Goal getGoal() { return goal; }

  public int getPriority() { return priority; }

  public boolean isRunning() { return running; }

  void start() {
    running = true;
    goal.start();
  }

  void stop() {
    running = false;
    goal.stop();
  }
}
