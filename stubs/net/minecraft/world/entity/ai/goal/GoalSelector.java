// Stand-in for Minecraft's GoalSelector, written from PillagerControl's calls.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

/**
 * Any running goal with a larger priority number that shares a flag is always replaced here, since
 * this stub has no Goal.isInterruptable check, unlike Minecraft.
 */
public class GoalSelector {
  private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

  public void addGoal(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }

  public Set<WrappedGoal> getAvailableGoals() { return availableGoals; }

  public void tick() {
    List<WrappedGoal> goals = new ArrayList<>(availableGoals);
    goals.sort(Comparator.comparingInt(WrappedGoal::getPriority));
    for (WrappedGoal goal : goals) {
      if (goal.isRunning() && !goal.getGoal().canContinueToUse()) goal.stop();
    }
    for (WrappedGoal goal : goals) {
      if (goal.isRunning() || blocked(goals, goal) || !goal.getGoal().canUse()) continue;
      for (WrappedGoal other : goals) {
        if (other.isRunning() && other.getPriority() > goal.getPriority() && sharesFlag(other, goal)) other.stop();
      }
      goal.start();
    }
    for (WrappedGoal goal : goals) { if (goal.isRunning()) goal.getGoal().tick(); }
  }

  private static boolean blocked(List<WrappedGoal> goals, WrappedGoal goal) {
    return goals.stream().anyMatch(other -> other != goal && other.isRunning()
        && other.getPriority() <= goal.getPriority() && sharesFlag(other, goal));
  }

  private static boolean sharesFlag(WrappedGoal a, WrappedGoal b) {
    return !Collections.disjoint(a.getGoal().getFlags(), b.getGoal().getFlags());
  }
}
