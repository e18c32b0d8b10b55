package app.ombre.tasks;

/** The transport scheduler role that EventScheduler plays. */
public interface TaskScheduler {
}
