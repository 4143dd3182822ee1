// Stand-in for net.minecraft.util.RandomSource (Minecraft 1.20.1); every source comes from one seeded root, so runs repeat.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    Random ROOT = new Random(20230612L);

    double m_188500_();

    float m_188501_();

    int m_188503_(int bound);

    long m_188505_();

    static RandomSource m_216327_() {
        return m_216335_(ROOT.nextLong());
    }

    static RandomSource m_216335_(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            public double m_188500_() {
                return random.nextDouble();
            }

            public float m_188501_() {
                return random.nextFloat();
            }

            public int m_188503_(int bound) {
                return random.nextInt(bound);
            }

            public long m_188505_() {
                return random.nextLong();
            }
        };
    }
}
