package unnamed

// Three suspending steps: the ticker's first pass, the coordinator's own pass on
// what is left, then the ticker's last pass. The results are folded into one value.
suspend fun pairedSumSuspend(coordinator: Coordinator, input: Ticks): Ticks {
    // The result is start plus both measured values; seed only shifts what the coordinator
    // measures and is never added itself.
    val start = input.value
    val ticker = coordinator.ticker
    val seed = ticker.tick(start)
    val first = Ticks.sum(start, seed.value)
    val measuredA = coordinator.measure(first).value
    val remaining = Ticks.sum(first, measuredA)
    val measuredB = ticker.tickRemaining(remaining, measuredA).value
    return Ticks(Ticks.sum(start, Ticks.sum(measuredA, measuredB)))
}
