-- Master data of the backend stand-in, which the app only reads.
INSERT INTO weather VALUES ('Coimbatore', 'IN', 802, 'scattered clouds', 29.5, 62, 1012, 1766018400, 1766059800, 1766040000);

-- Crop catalogue: categories, and each crop with its image and days from seeding to harvest.
INSERT INTO categories VALUES
    ('Vegetables', 'https://backend.example/files/vegetables.png'),
    ('Fruits', 'https://backend.example/files/fruits.png'),
    ('Grains', 'https://backend.example/files/grains.png'),
    ('Cattle', 'https://backend.example/files/cattle.png');
INSERT INTO catalogue VALUES
    ('Tomato', 'Vegetables', 'https://backend.example/files/tomato.png', 90),
    ('Brinjal', 'Vegetables', 'https://backend.example/files/brinjal.png', 120),
    ('Onion', 'Vegetables', 'https://backend.example/files/onion.png', 110),
    ('Banana', 'Fruits', 'https://backend.example/files/banana.png', 300),
    ('Mango', 'Fruits', 'https://backend.example/files/mango.png', 150),
    ('Paddy', 'Grains', 'https://backend.example/files/paddy.png', 120),
    ('Maize', 'Grains', 'https://backend.example/files/maize.png', 100),
    ('Cow', 'Cattle', 'https://backend.example/files/cow.png', 365);

-- A farmer whose trial pack has ended.
INSERT INTO users (name, phone, email, password, location, address, pin, usertype)
VALUES ('Muthu', '9000000001', 'ended@farm.example', 'ended1', 'Erode', '3 Canal Street', '638001', 'Farmer');
INSERT INTO packs (email, packagetype, package, startdate, enddate)
VALUES ('ended@farm.example', 'Trial', 'Trial Pack', DATEADD('DAY', -60, CURRENT_DATE), DATEADD('DAY', -30, CURRENT_DATE));

-- ==== Home, maps, account, notifications (issue: home) ====

-- ==== Crops and sales (issue: produce) ====

-- ==== Expenses (issue: expense) ====

-- ==== Employees (issue: employee) ====

-- ==== Inventory, infrastructure, traders (issue: inventory) ====

-- A farmer whose crops are on offer to traders.
INSERT INTO users (name, phone, email, password, location, address, pin, usertype)
VALUES ('Lakshmi Devi', '9000000002', 'seller@farm.example', 'seller1', 'Kangeyam', '8 Mill Road', '638701', 'Farmer');
INSERT INTO packs (email, packagetype, package, startdate, enddate)
VALUES ('seller@farm.example', 'Trial', 'Trial Pack', CURRENT_DATE, DATEADD('DAY', 30, CURRENT_DATE));
INSERT INTO crops (email, category, producename, location, recordstartdate, seedingdate, expectedharvest, areacultivated, areaunit,
                   irrigationtype, labour, image)
VALUES ('seller@farm.example', 'Fruits', 'Banana', 'Kangeyam', DATEADD('DAY', -60, CURRENT_DATE), DATEADD('DAY', -60, CURRENT_DATE),
        DATEADD('DAY', 240, CURRENT_DATE), '2', 'Acre', 'Drip', '', 'https://backend.example/files/banana.png'),
       ('seller@farm.example', 'Vegetables', 'Tomato', 'Kangeyam', DATEADD('DAY', -30, CURRENT_DATE), DATEADD('DAY', -30, CURRENT_DATE),
        DATEADD('DAY', 60, CURRENT_DATE), '50', 'Cent', 'Normal', '', 'https://backend.example/files/tomato.png');
