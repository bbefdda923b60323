package shared

/** One step of the activation flow, as ActivationSteps.getStep hands it out by index. */
interface ActivationStep
